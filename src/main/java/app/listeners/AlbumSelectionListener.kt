package app.listeners

/**
 * The screen that shows an albums grid; the albums adapters take it with their list.
 */
interface AlbumSelectionListener
