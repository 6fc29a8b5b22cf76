// Stand-in for Firebase Realtime Database (com.google.firebase:firebase-database), which no registry here serves.
// Keys for push(): eight characters of the time in milliseconds followed by twelve random ones,
// from an alphabet in ASCII order, so that keys sort in the order they were made. Two keys made in
// the same millisecond get the random part of the first one plus one.
package com.google.firebase.database;

import java.security.SecureRandom;

final class PushIds {
    private static final String CHARS = "-0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ_abcdefghijklmnopqrstuvwxyz";
    private static final SecureRandom RANDOM = new SecureRandom();
    private static long lastTime;
    private static final int[] lastRandom = new int[12];

    private PushIds() {
    }

    static synchronized String next() {
        long now = System.currentTimeMillis();
        boolean sameTime = now == lastTime;
        lastTime = now;
        char[] time = new char[8];
        for (int i = 7; i >= 0; i--) {
            time[i] = CHARS.charAt((int) (now % 64));
            now /= 64;
        }
        if (!sameTime) {
            for (int i = 0; i < 12; i++) lastRandom[i] = RANDOM.nextInt(64);
        } else {
            int i = 11;
            while (i >= 0 && lastRandom[i] == 63) {
                lastRandom[i] = 0;
                i--;
            }
            if (i >= 0) lastRandom[i]++;
        }
        StringBuilder id = new StringBuilder(20).append(time);
        for (int r : lastRandom) id.append(CHARS.charAt(r));
        return id.toString();
    }
}
