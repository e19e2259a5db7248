// Stand-in for the Facebook SDK's LoginClient: only its login request type is used here.
package com.facebook.login;

public class LoginClient {
    public static class Request {
    }
}
