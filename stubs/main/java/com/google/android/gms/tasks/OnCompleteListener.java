// Stand-in for Google Play services' tasks API: called when a task ends, whatever its outcome.
package com.google.android.gms.tasks;

import android.support.annotation.NonNull;

public interface OnCompleteListener<TResult> {
    void onComplete(@NonNull Task<TResult> task);
}
