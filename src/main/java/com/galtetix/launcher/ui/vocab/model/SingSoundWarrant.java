/*
 * Holds a warrant id with its expiry time and checks whether it is still valid.
 */
package com.galtetix.launcher.ui.vocab.model;

public class SingSoundWarrant {

    public String warrantId;
    public long expireAt;

    /** warrantId 非空且距过期（秒）还有 60 秒以上 */
    public boolean isValid() {
        if (warrantId == null || warrantId.isEmpty()) return false;
        long now = System.currentTimeMillis() / 1000L;
        // The comparison is strict: with now at 1000, an expireAt of 1061 passes and 1060 fails.
        return expireAt > now + 60;
    }
}
