// Stand-in for Google Play services' tasks API: called with the cause of a task that failed.
package com.google.android.gms.tasks;

import android.support.annotation.NonNull;

public interface OnFailureListener {
    void onFailure(@NonNull Exception e);
}
