package app.di

import network.ConnectivityObserver

/** The network part of the app graph, as AppComponentHolder.connectivityModule hands it out. */
class ConnectivityModule(@JvmField val observer: ConnectivityObserver)
