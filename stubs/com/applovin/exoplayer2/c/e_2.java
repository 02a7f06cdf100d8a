// Plain stand-in for the player's decoder counters (ad SDK), shrunk name.
package com.applovin.exoplayer2.c;

public class e_2 {
}
