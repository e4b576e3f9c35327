// Stand-in for Cronet's shrunk file-channel provider (UploadDataProviders.FileChannelProvider,
// private there): b() opens the channel an upload reads from.
package org.chromium.net

import java.nio.channels.FileChannel

interface c_2 {
    fun b(): FileChannel
}
