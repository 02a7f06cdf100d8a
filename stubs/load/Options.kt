// Stand-in for the image loader's load options (renamed package load).
package load

class Options
