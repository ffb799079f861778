// Stand-in for Play services Tasks' internal task holder (a type only), used by app/ui/actions/CallbackLambda.kt.
package app.tasks

class Holder
