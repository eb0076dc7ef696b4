// Stand-in for Fresco's native memory (NativeMemoryChunk of libimagepipeline): the chunks the image pipeline keeps its encoded pictures in, as Java byte arrays.
package com.facebook.imagepipeline.memory;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Map;
import java.util.TreeMap;

/**
 * Robolectric routes NativeMemoryChunk's static native calls here and backs each chunk with a Java
 * byte array. Every method is synchronized on the class because the TreeMap and the counter are
 * shared by all threads that use them.
 */
@Implements(NativeMemoryChunk.class)
public class ShadowNativeMemoryChunk {
    /** The chunks by their address; an address inside a chunk is its address plus the offset. */
    private static final TreeMap<Long, byte[]> chunks = new TreeMap<>();
    /**
     * Addresses start at 4096 and each allocation leaves a 4096-byte gap after its chunk:
     * allocating 100 bytes and then 50 gives 4096 and then 8292.
     */
    private static long next = 4096;

    @Implementation
    protected static synchronized long nativeAllocate(int size) {
        long address = next;
        next += size + 4096;
        chunks.put(address, new byte[size]);
        return address;
    }

    @Implementation
    protected static synchronized void nativeFree(long address) {
        // Only a chunk's own start address frees it.
        chunks.remove(address);
    }

    @Implementation
    protected static synchronized void nativeCopyToByteArray(long address, byte[] array, int offset, int count) {
        // floorEntry finds the chunk with the greatest start at or below the address, so 4106
        // resolves to the chunk at 4096 with offset 10; the copy methods below resolve addresses
        // the same way.
        Map.Entry<Long, byte[]> chunk = chunks.floorEntry(address);
        System.arraycopy(chunk.getValue(), (int) (address - chunk.getKey()), array, offset, count);
    }

    @Implementation
    protected static synchronized void nativeCopyFromByteArray(long address, byte[] array, int offset, int count) {
        Map.Entry<Long, byte[]> chunk = chunks.floorEntry(address);
        System.arraycopy(array, offset, chunk.getValue(), (int) (address - chunk.getKey()), count);
    }

    @Implementation
    protected static synchronized void nativeMemcpy(long destination, long source, int count) {
        Map.Entry<Long, byte[]> to = chunks.floorEntry(destination);
        Map.Entry<Long, byte[]> from = chunks.floorEntry(source);
        System.arraycopy(from.getValue(), (int) (source - from.getKey()), to.getValue(), (int) (destination - to.getKey()), count);
    }

    @Implementation
    protected static synchronized byte nativeReadByte(long address) {
        Map.Entry<Long, byte[]> chunk = chunks.floorEntry(address);
        return chunk.getValue()[(int) (address - chunk.getKey())];
    }
}
