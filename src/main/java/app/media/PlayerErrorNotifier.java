package app.media;

import core.PlaybackException;
import core.PlayerException;
import util.ValueRule;

public final class PlayerErrorNotifier implements ValueRule.RuleListener {
    public final PlaybackException error;

    /**
     * Keeps only the exception. The event time is not stored.
     */
    public PlayerErrorNotifier(PlayerEventListener.EventTime eventTime, PlayerException exception) {
        this.error = exception;
    }

    @Override
    public final void invoke(Object obj) {
        ((PlayerEventListener) obj).onPlayerError(this.error);
    }
}
