// Stand-in for the push core library's info entity (not available here): an empty type.
package com.getui.gtc.entity;

public class Ie {
}
