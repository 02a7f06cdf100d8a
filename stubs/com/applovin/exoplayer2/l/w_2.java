// Plain stand-in for the player's listener set (ad SDK), shrunk names; events go nowhere.
package com.applovin.exoplayer2.l;

public class w_2 {
    public interface b_2 {
    }

    public static void a(w_2 listeners, b_2 event) {
    }
}
