// Stand-in for the container interface that app/viewwrap/ViewWrapper implements (unidentified library).
package app.viewwrap;

public interface ViewContainer {
}
