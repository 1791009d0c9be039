package injection

import android.content.Context
import app.di.AppComponent
import app.di.ComponentHolder

/** The app's object graph, held by the Application (com.telnera.core.App). */
fun Context.requireComponent(): AppComponent = (applicationContext as ComponentHolder).getComponent()
