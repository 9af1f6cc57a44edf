// Minecraft stand-in.
package net.minecraft.network.codec;

import java.util.*;
import java.util.stream.Stream;

public final class ByteBufCodecs {
    public static <B extends Queue<Object>, V> StreamCodec.CodecOperation<B, V, List<V>> list(int maxSize) {
        return element -> new StreamCodec<>() {
            public List<V> decode(B buffer) {
                int size = (Integer) buffer.remove();
                if (size > maxSize) throw new IllegalStateException(size + " elements exceed " + maxSize);
                return Stream.generate(() -> element.decode(buffer)).limit(size).toList();
            }

            public void encode(B buffer, List<V> list) {
                // Any size is written here, unlike Minecraft, which refuses to encode a list
                // longer than maxSize.
                buffer.add(list.size());
                list.forEach(value -> element.encode(buffer, value));
            }
        };
    }
}
