// Stand-in for a Firebase config builder source under the name the merged lambda classes use.
package config;

public interface ConfigSource {
    ConfigBuilder newBuilder();
}
