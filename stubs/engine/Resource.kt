// Stand-in for the image loader's resource interface (renamed package engine), with a resource that wraps a value.
package engine

interface Resource

class SimpleResource(val value: Any) : Resource
