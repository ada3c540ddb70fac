package Y4;

/** The v2 key codes and press types under the name the new-flow remote uses. */
public interface RemoteKey extends protocol.RemoteProtocol {
}
