/*
 * Wraps a cache key with an int version, so the same key under two versions digests, compares and
 * hashes differently.
 */
package app.cache.key;

import cachekeys.CacheKey;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

import util.HashUtil;

public final class VersionedKey implements CacheKey {
  public final CacheKey key;

  public final int version;

  public VersionedKey(int version, CacheKey key) {
    this.version = version;
    this.key = key;
  }

  @Override
  public final void updateDigest(MessageDigest digest) {
    this.key.updateDigest( digest);
    // The version goes in after the wrapped key's bytes as four big-endian bytes, the ByteBuffer
    // default, so version 1 adds 00 00 00 01.
    digest.update(ByteBuffer.allocate(4).putInt(this.version).array());
  }

  @Override
  public final boolean equals(Object o) {
    if (!(o instanceof VersionedKey)) {
      return false;
    }

    VersionedKey other = (VersionedKey)o;
    // Both the version and the wrapped key must match.
    return this.version == other.version && this.key.equals(other.key);
  }

  @Override
  public final int hashCode() {
    return HashUtil.combine(this.version, this.key);
  }
}
