// Plain stand-in for the player's load event info (ad SDK), shrunk name.
package com.applovin.exoplayer2.h;

public class j_2 {
}
