// Stand-in for Play services' Task (no Play services task is ever made here).
package com.google.android.gms.tasks;

public abstract class Task<TResult> {
}
