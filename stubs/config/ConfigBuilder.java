// Stand-in for a Firebase config builder under the name the merged lambda classes use.
package config;

public class ConfigBuilder {
}
