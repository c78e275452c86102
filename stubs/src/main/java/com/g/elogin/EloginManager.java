// Stand-in for the one-click-login add-on: an empty marker whose presence tells the SDK the add-on is installed.
package com.g.elogin;

public final class EloginManager {
}
