// Stand-in for the instance type that holder/InstanceHolder keeps (unidentified library).
package instance;

public class Instance {
}
