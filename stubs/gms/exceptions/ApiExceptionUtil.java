// Stand-in for the Play-services status-to-exception helper (package gms.exceptions in this code).
package gms.exceptions;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;

public final class ApiExceptionUtil {
    private ApiExceptionUtil() {
    }

    public static Exception toException(Status status) {
        return new ApiException(status);
    }
}
