/*
 * Unit tests of VersionedKey's digest and equality, and of ValueBlockRunner.
 */
package app

import app.cache.key.VersionedKey
import app.coroutine.ValueBlockRunner
import cachekeys.CacheKey
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import java.security.MessageDigest

class KeyAndCoroutineTest {

    /**
     * A minimal CacheKey that digests its name's UTF-8 bytes; data-class equality makes two keys
     * with the same name equal.
     */
    data class NameKey(val name: String) : CacheKey {
        override fun updateDigest(digest: MessageDigest) = digest.update(name.toByteArray())
    }

    @Test
    fun versionedKeyDigestsVersionAfterInnerKey() {
        val digest = MessageDigest.getInstance("SHA-256")
        VersionedKey(1, NameKey("a")).updateDigest(digest)
        val expected = MessageDigest.getInstance("SHA-256")
        expected.update("a".toByteArray())
        // The expected order is the inner key's bytes, then the version as four big-endian bytes,
        // so version 1 is 0, 0, 0, 1.
        expected.update(byteArrayOf(0, 0, 0, 1))
        assertArrayEquals(expected.digest(), digest.digest())
        assertEquals(VersionedKey(1, NameKey("a")), VersionedKey(1, NameKey("a")))
        assertEquals(VersionedKey(1, NameKey("a")).hashCode(), VersionedKey(1, NameKey("a")).hashCode())
        assertNotEquals(VersionedKey(1, NameKey("a")), VersionedKey(2, NameKey("a")))
    }

    @Test
    fun valueBlockRunnerReturnsAppliedResult() {
        // Passes only if the runner, run as the coroutine block, applies its function to 21: 21 *
        // 2 = 42.
        assertEquals(42, runBlocking(block = ValueBlockRunner({ (it as Int) * 2 }, 21)))
    }
}
