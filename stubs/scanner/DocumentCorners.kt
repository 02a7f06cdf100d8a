// Stand-in for the scanner library's detection result (package scanner): made from the quad, holds its ordered corners.
package scanner

import org.opencv.core.MatOfPoint2f
import org.opencv.core.Point

class DocumentCorners(quad: MatOfPoint2f, val corners: Array<Point>)
