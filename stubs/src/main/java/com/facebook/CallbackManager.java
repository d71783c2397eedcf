// Stand-in for the Facebook login SDK's CallbackManager: the stand-in LoginButton starts no activity.
package com.facebook;

import android.content.Intent;

public interface CallbackManager {

    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {
        public static CallbackManager create() {
            // No result ever belongs to the stand-in login, so none is handled.
            return (requestCode, resultCode, data) -> false;
        }
    }
}
