/*
 * Value type naming a service binding. Equality and hashing cover the action, package and flags
 * together, so keys that differ only in flags are separate map keys with separate connections.
 * resolveIntent builds the intent from the action and package alone; the flags stay on the key.
 */
package gms.client;

import android.content.Context;
import android.content.Intent;

import java.util.Objects;

/**
 * Names a service to bind: its action, the package that holds it, and the flags handed to
 * Context.bindService. Equal keys share one connection.
 */
public final class ServiceKey {
    public final String action;
    public final String packageName;
    public final int flags;

    public ServiceKey(String action, String packageName, int flags) {
        this.action = action;
        this.packageName = packageName;
        this.flags = flags;
    }

    public Intent resolveIntent(Context context) {
        // Only the action and package go into the intent; the flags are not part of it.
        return new Intent(this.action).setPackage(this.packageName);
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof ServiceKey)) {
            return false;
        }
        ServiceKey key = (ServiceKey) other;
        // Objects.equals treats two null actions or two null packages as equal.
        return Objects.equals(this.action, key.action) && Objects.equals(this.packageName, key.packageName) && this.flags == key.flags;
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields that equals compares, so equal keys land in the same
        // HashMap bucket.
        return Objects.hash(this.action, this.packageName, this.flags);
    }

    @Override
    public String toString() {
        return "ServiceKey{action=" + this.action + ", package=" + this.packageName + ", flags=" + this.flags + "}";
    }
}
