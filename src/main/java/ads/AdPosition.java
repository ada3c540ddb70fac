package ads;

/** Where a collapsible banner sits. */
public enum AdPosition {
    TOP, BOTTOM
}
