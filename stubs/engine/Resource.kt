// Stand-in for the image loader's resource interface (renamed package engine).
package engine

interface Resource
