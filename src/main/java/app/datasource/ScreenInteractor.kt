package app.datasource

/** The data side of a screen that [le.InteractorRouterPresenter] presents; it calls no members. */
interface ScreenInteractor
