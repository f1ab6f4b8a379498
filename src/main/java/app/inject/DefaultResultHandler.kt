package app.inject

interface DefaultResultHandler
