package repository

/** The app's data repository as [RepositoryImpl] implements it; it declares no members. */
interface Repository
