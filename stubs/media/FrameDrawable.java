// Stand-in for Glide's GifDrawable (state.loader.decoder.getData(): the GIF bytes) under the name unit/ByteBufferFetcher uses.
package media;

import java.nio.ByteBuffer;

/**
 * Unlike Glide's GifDrawable, this is no Drawable and is built straight from the GIF bytes.
 */
public class FrameDrawable {
    public final State state;

    public FrameDrawable(ByteBuffer data) {
        state = new State(data);
    }

    public static final class State {
        public final Loader loader;

        State(ByteBuffer data) {
            loader = new Loader(data);
        }
    }

    public static final class Loader {
        public final Decoder decoder;

        Loader(ByteBuffer data) {
            decoder = new Decoder(data);
        }
    }

    public static final class Decoder {
        private final ByteBuffer data;

        Decoder(ByteBuffer data) {
            this.data = data;
        }

        public ByteBuffer getData() {
            return data;
        }
    }
}
