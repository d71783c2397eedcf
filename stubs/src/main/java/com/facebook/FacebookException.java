// Stand-in for the Facebook login SDK's FacebookException.
package com.facebook;

public class FacebookException extends RuntimeException {
}
