// Stand-in for a one-argument function (Kotlin's Function1) under the name the library branch of app/callbacks2/FaqClickListener uses.
package app.functions;

public interface OneArgFunction {
    Object invoke(Object argument);
}
