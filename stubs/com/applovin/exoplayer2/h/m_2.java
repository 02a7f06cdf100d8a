// Plain stand-in for the player's media load data (ad SDK), shrunk name.
package com.applovin.exoplayer2.h;

public class m_2 {
}
