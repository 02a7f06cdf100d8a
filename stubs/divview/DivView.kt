// Stand-in for the layout library's root view (renamed package divview).
package divview

import divcore.DivViewFacade

open class DivView : DivViewFacade
