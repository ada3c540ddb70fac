/*
 * Holds a playback error and, when invoked with a player listener, delivers it through
 * onPlayerError; the event time passed to the constructor is not kept.
 */
package app.media;

import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.ExoPlaybackException;
import util.ValueRule;

public final class PlayerErrorNotifier implements ValueRule.RuleListener {
    public final PlaybackException error;

    public PlayerErrorNotifier(PlayerEventListener.EventTime eventTime, ExoPlaybackException exception) {
        this.error = exception;
    }

    @Override
    public final void invoke(Object obj) {
        ((PlayerEventListener) obj).onPlayerError(this.error);
    }
}
