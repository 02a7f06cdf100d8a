// Stand-in for the app-store in-app-update service interface (renamed package appupdate): binder to interface.
package appupdate

import android.os.IBinder
import android.os.IInterface

/** Turns a connected service binder into its service interface. */
interface UpdateListener {
    fun d(iBinder: IBinder?): Any?
}

/** The update service's interface. */
interface AppUpdateService : IInterface

/** The update service in another process, reached through its binder. */
class AppUpdateServiceProxy(private val remote: IBinder) : AppUpdateService {
    override fun asBinder(): IBinder = remote
}
