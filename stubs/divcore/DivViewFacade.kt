// Stand-in for the layout library's view facade (renamed package divcore).
package divcore

interface DivViewFacade
