package app.ads

/**
 * A class to hold identification to an ad.
 */
class AdUnitId(val adUnitId: String)
