// Stand-in for profileinstaller's shrunk delayed-install runnable (ProfileInstallerInitializer's
// background write): runs the served ProfileInstaller.writeProfile for the context.
package app.holder

import android.content.Context
import androidx.profileinstaller.ProfileInstaller

class ProfileInstallTask(private val context: Context, private val kind: Int) : Runnable {
    override fun run() {
        ProfileInstaller.writeProfile(context)
    }
}
