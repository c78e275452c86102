// Stand-in for the carrier sign-in SDK's custom view config of the auth page: an empty type.
package com.cmic.sso.sdk;

public class AuthRegisterViewConfig {
}
