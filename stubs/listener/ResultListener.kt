// Stand-in for the Volley-style HTTP library's result listener (renamed, not served in this form): the
// callback that a request's result is handed to.
package listener

class ResultListener(val target: Any?)
