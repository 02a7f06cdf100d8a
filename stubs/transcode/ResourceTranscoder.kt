// Stand-in for the image loader's transcoder interface (renamed package transcode).
package transcode

import engine.Resource
import load.Options

interface ResourceTranscoder {
    fun e(value: Resource, options: Options): Resource
}
