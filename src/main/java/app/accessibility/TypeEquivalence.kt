/*
 * Compares and classifies trees of type-describing values. The same* functions take two possibly
 * null nodes and branch on the first node's subtype. They require the second node to be the same
 * subtype, then compare fields pairwise through Equality.equal or Equality.equalRanged. Nested
 * nodes go to the matching same* helper: sameType to sameArgument and sameTypeReference,
 * sameConstraint to sameRange and sameNullability. The isConstant* functions walk the same shapes
 * for a single node and test each field with Equality.isConstant, Equality.isVariable or an `is
 * Constant` check, with a null node counting as constant. Nothing here keeps state, so the
 * functions can be called in any order.
 */
package app.accessibility

import na.Constant
import na.Equality
import za.Argument
import za.Bounds
import za.Constraint
import za.ConstraintBound
import za.FunctionDecl
import za.Label
import za.NullableBounds
import za.Projection
import za.Range
import za.ReceiverQualifier
import za.Type
import za.TypeReference

/**
 * Returns true only when both types are null, or when both are the same subtype and every compared
 * field matches. The branch is chosen from the first argument. A subtype of `type` not handled
 * below throws NoWhenBranchMatchedException, while an unexpected subtype of `other` only yields
 * false. A non-null type against a null other is false, because no `other is` check passes.
 */
fun sameType(type: Type?, other: Type?): Boolean {
    return when {
        type == null ->
            other == null
        // Primitive types match only other Primitive types, and only on the name of their data.
        type is Type.Primitive ->
            when {
                other is Type.Primitive ->
                    Equality.equal(type.data.name, other.data.name)
                else -> false
            }
        type is Type.Parameterized -> {
            val c = type.data
            // A null argument list is treated as empty. So a null list and an empty list compare
            // as equal: both have size 0, and all on an empty list is true.
            val arguments = c.arguments ?: emptyList<Argument>()
            when {
                other is Type.Parameterized -> {
                    val c2 = other.data
                    when {
                        // Name, owner and scope are checked before the arguments, so mismatched
                        // types skip the argument walk. Prefix, suffix and label are compared only
                        // after the arguments match.
                        Equality.equal(c.name, c2.name)
                            && Equality.equal(c.owner, c2.owner)
                            && Equality.equal(c.scope, c2.scope) -> {
                            val otherArguments = c2.arguments ?: emptyList<Argument>()
                            when {
                                // This size check must come first because it keeps
                                // otherArguments[i] in range in the pairing below. Example: 2
                                // arguments against 3 return false here without comparing any
                                // pair.
                                arguments.size != otherArguments.size -> false
                                else -> {
                                    // i advances once per lambda call, which pairs the arguments
                                    // by position. all stops at the first mismatch, so the counter
                                    // is not read after that.
                                    var i = 0
                                    val argumentsMatch = arguments.all { argument ->
                                        sameArgument(argument, otherArguments[i++])
                                    }
                                    when {
                                        // Reached only when every argument pair passed
                                        // sameArgument. The remaining three fields decide the
                                        // result.
                                        argumentsMatch -> {
                                            Equality.equal(c.prefix, c2.prefix)
                                                && Equality.equal(c.suffix, c2.suffix)
                                                && Equality.equal(c.label, c2.label)
                                        }
                                        else -> false
                                    }
                                }
                            }
                        }
                        else -> false
                    }
                }
                else -> false
            }
        }
        // Type variables match on name plus index. The index is compared through
        // Equality.equalRanged rather than Equality.equal.
        type is Type.TypeVar ->
            when {
                other is Type.TypeVar -> {
                    val d1 = type.data
                    val d2 = other.data
                    when {
                        Equality.equal(d1.name, d2.name)
                            && Equality.equalRanged(d1.index, d2.index) -> true
                        else -> false
                    }
                }
                else -> false
            }
        // Function types compare reference and bound through sameTypeReference, where two nulls
        // count as equal, and variance through Equality.equalRanged. The optional bounds are
        // compared only after those three pass.
        type is Type.Function -> {
            when {
                other is Type.Function -> {
                    val d1 = type.data
                    val d2 = other.data
                    when {
                        sameTypeReference(d1.reference, d2.reference)
                            && sameTypeReference(d1.bound, d2.bound)
                            && Equality.equalRanged(d1.variance, d2.variance) -> {
                            val b1 = d1.bounds
                            val b2 = d2.bounds
                            when {
                                // Absent bounds match only absent bounds. A Range never matches a
                                // Nullable, and two Nullable bounds compare only their lower
                                // field.
                                b1 == null -> b2 == null
                                b1 is Bounds.Range -> {
                                    when {
                                        b2 is Bounds.Range -> {
                                            val r1 = b1.data
                                            val r2 = b2.data
                                            when {
                                                Equality.equal(r1.lower, r2.lower)
                                                    && Equality.equal(r1.upper, r2.upper) -> true
                                                else -> false
                                            }
                                        }
                                        else -> false
                                    }
                                }
                                b1 is Bounds.Nullable -> {
                                    when {
                                        b2 is Bounds.Nullable ->
                                            Equality.equal(b1.data.lower, b2.data.lower)
                                        else -> false
                                    }
                                }
                                else -> throw NoWhenBranchMatchedException()
                            }
                        }
                        else -> false
                    }
                }
                else -> false
            }
        }
        // Names must match first. Metadata counts as equal when both sides are null. Otherwise
        // four fields are compared through safe calls, so null metadata against non-null metadata
        // is decided by Equality.equal on nulls versus values.
        type is Type.Wildcard -> {
            when {
                other is Type.Wildcard -> {
                    val c1 = type.data
                    val c2 = other.data
                    when {
                        !Equality.equal(c1.name, c2.name) -> false
                        else -> {
                            val m1 = c1.metadata
                            val m2 = c2.metadata
                            when {
                                m1 == null && m2 == null -> true
                                else ->
                                    Equality.equal(m1?.origin, m2?.origin)
                                        && Equality.equal(m1?.owner, m2?.owner)
                                        && Equality.equal(m1?.kind, m2?.kind)
                                        && Equality.equal(m1?.name, m2?.name)
                            }
                        }
                    }
                }
                else -> false
            }
        }
        else -> throw NoWhenBranchMatchedException()
    }
}

/**
 * Unlike sameType, one null and one non-null label are not rejected up front. The safe calls pass
 * null for the missing side's name and owner into Equality.equal, which decides the result. Two
 * non-null labels match when name and owner both pass.
 */
fun sameTypeParameter(label: Label?, other: Label?): Boolean {
    return when {
        label == null && other == null -> true
        !Equality.equal(label?.name, other?.name)
            || !Equality.equal(label?.owner, other?.owner) -> false
        else -> true
    }
}

/**
 * Two Body constraints match when their names match, their bounds match, and the bodies' own
 * nullability matches. The bound comparison and that last check are joined by the && that follows
 * the inner when. As in sameType, an unhandled subtype of the first argument throws, while a
 * mismatched second argument gives false.
 */
fun sameConstraint(constraint: Constraint?, other: Constraint?): Boolean {
    return when {
        constraint == null ->
            other == null
        constraint is Constraint.Body -> {
            when {
                other is Constraint.Body -> {
                    val b1 = constraint.data
                    val b2 = other.data
                    when {
                        !Equality.equal(b1.name, b2.name) -> false
                        else -> {
                            // c1 and c2 are the constraint bounds. Inside the Details branch, b1
                            // and b2 are rebound to the detail ranges. The trailing
                            // sameNullability after this when reads the outer b1 and b2, which are
                            // the bodies.
                            val c1 = b1.bound
                            val c2 = b2.bound
                            when {
                                c1 == null -> c2 == null
                                // Method bounds compare name, nullability, and then the upper,
                                // lower and middle ranges, returning false at the first mismatch.
                                // sameRange treats two null ranges as equal.
                                c1 is ConstraintBound.Method -> {
                                    when {
                                        c2 is ConstraintBound.Method -> {
                                            val d1 = c1.data
                                            val d2 = c2.data
                                            when {
                                                !Equality.equal(d1.name, d2.name) -> false
                                                !sameNullability(d1.nullability, d2.nullability) -> false
                                                !sameRange(d1.upper, d2.upper) -> false
                                                !sameRange(d1.lower, d2.lower) -> false
                                                else -> {
                                                    val m1 = d1.middle
                                                    val m2 = d2.middle
                                                    when {
                                                        // The middle-range comparison is the last test, so
                                                        // its result is the branch result.
                                                        sameRange(m1, m2) -> true
                                                        else -> false
                                                    }
                                                }
                                            }
                                        }
                                        else -> false
                                    }
                                }
                                // Details bounds compare name and nullability, then a single
                                // bounds range.
                                c1 is ConstraintBound.Details -> {
                                    when {
                                        c2 is ConstraintBound.Details -> {
                                            val d1 = c1.data
                                            val d2 = c2.data
                                            when {
                                                !Equality.equal(d1.name, d2.name) -> false
                                                !sameNullability(d1.nullability, d2.nullability) -> false
                                                else -> {
                                                    val b1 = d1.bounds
                                                    val b2 = d2.bounds
                                                    when {
                                                        sameRange(b1, b2) -> true
                                                        else -> false
                                                    }
                                                }
                                            }
                                        }
                                        else -> false
                                    }
                                }
                                else -> throw NoWhenBranchMatchedException()
                            }
                            && sameNullability(b1.nullability, b2.nullability)
                        }
                    }
                }
                else -> false
            }
        }
        else -> throw NoWhenBranchMatchedException()
    }
}

/**
 * Two null declarations match. Otherwise six fields are compared through safe calls, so a null
 * declaration against a non-null one is settled by Equality.equal on null versus each field.
 */
fun sameFunctionSignature(decl: FunctionDecl?, other: FunctionDecl?): Boolean {
    return when {
        decl == null && other == null -> true
        else ->
            when {
                !Equality.equal(decl?.name, other?.name)
                    || !Equality.equal(decl?.receiver, other?.receiver)
                    || !Equality.equal(decl?.returnType, other?.returnType)
                    || !Equality.equal(decl?.owner, other?.owner)
                    || !Equality.equal(decl?.file, other?.file)
                    || !Equality.equal(decl?.packageName, other?.packageName) -> false
                else -> true
            }
    }
}

/**
 * Null matches only null. A Star argument carries no compared data and matches any other Star.
 * Typed arguments match on name only.
 */
fun sameArgument(argument: Argument?, other: Argument?): Boolean {
    return when {
        argument == null ->
            other == null
        argument is Argument.Star ->
            other is Argument.Star
        argument is Argument.Typed ->
            when {
                other is Argument.Typed ->
                    Equality.equal(argument.data.name, other.data.name)
                else -> false
            }
        else -> throw NoWhenBranchMatchedException()
    }
}

/**
 * Both null is an immediate match. Otherwise lower and upper are compared, with safe calls passing
 * null for a missing range.
 */
fun sameRange(range: Range?, other: Range?): Boolean {
    return when {
        range == null && other == null -> true
        !Equality.equal(range?.lower, other?.lower)
            || !Equality.equal(range?.upper, other?.upper) -> false
        else -> true
    }
}

/**
 * Details qualifiers match on name and owner, and Named qualifiers match on name. A Details never
 * matches a Named.
 */
fun sameQualifier(qualifier: ReceiverQualifier?, other: ReceiverQualifier?): Boolean {
    return when {
        qualifier == null ->
            other == null
        qualifier is ReceiverQualifier.Details -> {
            when {
                other is ReceiverQualifier.Details -> {
                    val b1 = qualifier.data
                    val b2 = other.data
                    when {
                        !Equality.equal(b1.name, b2.name)
                            || !Equality.equal(b1.owner, b2.owner) -> false
                        else -> true
                    }
                }
                else -> false
            }
        }
        qualifier is ReceiverQualifier.Named -> {
            when {
                other is ReceiverQualifier.Named ->
                    Equality.equal(qualifier.data.name, other.data.name)
                else -> false
            }
        }
        else -> throw NoWhenBranchMatchedException()
    }
}

/**
 * Named references compare name and owner, and Other references compare only name. Because null
 * matches null, sameType's Function branch treats two absent references or bounds as equal.
 */
fun sameTypeReference(reference: TypeReference?, other: TypeReference?): Boolean {
    return when {
        reference == null ->
            other == null
        reference is TypeReference.Named -> {
            when {
                other is TypeReference.Named -> {
                    val data = reference.data
                    val otherData = other.data
                    when {
                        Equality.equal(data.name, otherData.name)
                            && Equality.equal(data.owner, otherData.owner) -> true
                        else -> false
                    }
                }
                else -> false
            }
        }
        reference is TypeReference.Other -> {
            when {
                other is TypeReference.Other ->
                    Equality.equal(reference.data.name, other.data.name)
                else -> false
            }
        }
        else -> throw NoWhenBranchMatchedException()
    }
}

/**
 * Bounded projections compare upper and lower, and Named ones compare name. Detailed ones compare
 * name plus the bound and name of their optional upper and lower details. Different kinds never
 * match.
 */
fun sameProjection(projection: Projection?, other: Projection?): Boolean {
    return when {
        projection == null ->
            other == null
        projection is Projection.Bounded -> {
            when {
                other is Projection.Bounded -> {
                    val b1 = projection.data
                    val b2 = other.data
                    when {
                        !Equality.equal(b1.upper, b2.upper)
                            || !Equality.equal(b1.lower, b2.lower) -> false
                        else -> true
                    }
                }
                else -> false
            }
        }
        projection is Projection.Named -> {
            when {
                other is Projection.Named ->
                    Equality.equal(projection.data.name, other.data.name)
                else -> false
            }
        }
        projection is Projection.Detailed -> {
            when {
                other is Projection.Detailed -> {
                    val b1 = projection.data
                    val b2 = other.data
                    when {
                        !Equality.equal(b1.name, b2.name) -> false
                        // Through the safe calls, a missing details object contributes null for
                        // both its bound and its name. So details missing on both sides pass these
                        // checks, and missing on one side depends on Equality.equal with a null.
                        !Equality.equal(b1.upperDetails?.bound, b2.upperDetails?.bound) -> false
                        !Equality.equal(b1.upperDetails?.name, b2.upperDetails?.name) -> false
                        !Equality.equal(b1.lowerDetails?.bound, b2.lowerDetails?.bound) -> false
                        !Equality.equal(b1.lowerDetails?.name, b2.lowerDetails?.name) -> false
                        else -> true
                    }
                }
                else -> false
            }
        }
        else -> throw NoWhenBranchMatchedException()
    }
}

/**
 * Compares lower, inner and outer. Two nulls match at once; otherwise the safe calls pass null for
 * a missing side.
 */
fun sameNullability(nullability: NullableBounds?, other: NullableBounds?): Boolean {
    return when {
        nullability == null && other == null -> true
        !Equality.equal(nullability?.lower, other?.lower)
            || !Equality.equal(nullability?.inner, other?.inner)
            || !Equality.equal(nullability?.outer, other?.outer) -> false
        else -> true
    }
}

/**
 * Reports whether a type is built only from constant parts, recursing into arguments and
 * references. A null type counts as constant. The first failing field returns false, and an
 * unhandled Type subtype throws NoWhenBranchMatchedException.
 */
fun isConstantType(type: Type?): Boolean {
    return when {
        type == null -> true
        type is Type.Primitive ->
            Equality.isConstant(type.data.name)
        type is Type.Parameterized -> {
            val c1 = type.data
            when {
                !Equality.isConstant(c1.name)
                    || !Equality.isConstant(c1.owner)
                    || !Equality.isConstant(c1.scope) -> false
                else -> {
                    // A null argument list skips the check, the same as an empty one. Otherwise
                    // every argument must pass isConstantArgument, which a Star always does.
                    val arguments = c1.arguments
                    when {
                        arguments != null && !arguments.all { argument ->
                            isConstantArgument(argument)
                        } -> false
                        else -> {
                            val p = c1.prefix
                            val s = c1.suffix
                            val l = c1.label
                            when {
                                Equality.isConstant(p)
                                    && Equality.isConstant(s)
                                    && Equality.isConstant(l) -> true
                                else -> false
                            }
                        }
                    }
                }
            }
        }
        type is Type.TypeVar -> {
            val c1 = type.data
            when {
                !Equality.isConstant(c1.name) -> false
                else -> {
                    when {
                        // The index must be an instance of Constant; its value is not inspected.
                        // The name, by contrast, goes through Equality.isConstant.
                        c1.index is Constant -> true
                        else -> false
                    }
                }
            }
        }
        type is Type.Function -> {
            val c1 = type.data
            // Both references are evaluated before the check, so both calls run even if the first
            // fails. Null references count as constant.
            val b1 = isConstantTypeReference(c1.reference)
            val b2 = isConstantTypeReference(c1.bound)
            when {
                !b1 || !b2 -> false
                else -> {
                    when {
                        // Variance is tested by type, like TypeVar's index, rather than through
                        // Equality.isConstant.
                        c1.variance !is Constant -> false
                        else -> {
                            val bounds = c1.bounds
                            when {
                                // Missing bounds are constant. A Range needs both ends constant,
                                // and a Nullable needs only its lower end.
                                bounds != null -> {
                                    when {
                                        bounds is Bounds.Range -> {
                                            val r = bounds.data
                                            Equality.isConstant(r.lower)
                                                && Equality.isConstant(r.upper)
                                        }
                                        bounds is Bounds.Nullable -> {
                                            val r = bounds.data
                                            Equality.isConstant(r.lower)
                                        }
                                        else -> throw NoWhenBranchMatchedException()
                                    }
                                }
                                else -> true
                            }
                        }
                    }
                }
            }
        }
        // Metadata is optional. When it is present, all four of its fields must pass
        // Equality.isConstant.
        type is Type.Wildcard -> {
            val c1 = type.data
            when {
                !Equality.isConstant(c1.name) -> false
                else -> {
                    val m1 = c1.metadata
                    when {
                        m1 != null ->
                            Equality.isConstant(m1.origin)
                                && Equality.isConstant(m1.owner)
                                && Equality.isConstant(m1.kind)
                                && Equality.isConstant(m1.name)
                        else -> true
                    }
                }
            }
        }
        else -> throw NoWhenBranchMatchedException()
    }
}

/**
 * A Body is constant when its name passes Equality.isConstant, its bound (if any) passes, and its
 * own nullability passes. The names inside Method and Details bounds are tested with
 * Equality.isVariable instead.
 */
fun isConstantConstraint(constraint: Constraint?): Boolean {
    return when {
        constraint == null -> true
        constraint is Constraint.Body -> {
            val body = constraint.data
            when {
                !Equality.isConstant(body.name) -> false
                else -> {
                    val bound = body.bound
                    // d1 holds the bound's result so that the body's nullability is checked only
                    // when the bound passed. A null bound counts as passing.
                    val d1 = when {
                        bound == null -> true
                        bound is ConstraintBound.Method -> {
                            val method = bound.data
                            when {
                                !Equality.isVariable(method.name) -> false
                                !isConstantNullability(method.nullability) -> false
                                !isConstantRange(method.upper) -> false
                                !isConstantRange(method.lower) -> false
                                else -> {
                                    isConstantRange(method.middle)
                                }
                            }
                        }
                        bound is ConstraintBound.Details -> {
                            val details = bound.data
                            when {
                                !Equality.isVariable(details.name) -> false
                                // A missing nullability on Details bounds is accepted without
                                // calling the helper.
                                details.nullability != null
                                    && !isConstantNullability(details.nullability) -> false
                                else -> {
                                    isConstantRange(details.bounds)
                                }
                            }
                        }
                        else -> throw NoWhenBranchMatchedException()
                    }
                    when {
                        // A failed bound returns false before the body nullability is looked at.
                        !d1 -> false
                        else -> isConstantNullability(body.nullability)
                    }
                }
            }
        }
        else -> throw NoWhenBranchMatchedException()
    }
}

/**
 * Null declarations are constant. name, receiver, returnType and owner must pass
 * Equality.isConstant, while file and packageName must pass Equality.isVariable. The first failure
 * returns false.
 */
fun isConstantSignature(decl: FunctionDecl?): Boolean {
    return when {
        decl == null -> true
        !Equality.isConstant(decl.name) ||
            !Equality.isConstant(decl.receiver) ||
            !Equality.isConstant(decl.returnType) ||
            !Equality.isConstant(decl.owner) ||
            !Equality.isVariable(decl.file) ||
            !Equality.isVariable(decl.packageName) -> false
        else -> true
    }
}

/**
 * Star arguments are always constant, and Typed ones depend only on their name.
 */
fun isConstantArgument(argument: Argument?): Boolean {
    return when {
        argument == null -> true
        argument is Argument.Star -> true
        argument is Argument.Typed -> {
            Equality.isConstant(argument.data.name)
        }
        else -> throw NoWhenBranchMatchedException()
    }
}

/**
 * A null range is constant; otherwise both lower and upper must pass.
 */
fun isConstantRange(range: Range?): Boolean {
    return when {
        range == null -> true
        !Equality.isConstant(range.lower)
            || !Equality.isConstant(range.upper) -> false
        else -> true
    }
}

/**
 * Details qualifiers test name and owner with Equality.isVariable. Named qualifiers test their
 * name with Equality.isConstant.
 */
fun isConstantQualifier(qualifier: ReceiverQualifier?): Boolean {
    return when {
        qualifier == null -> true
        qualifier is ReceiverQualifier.Details -> {
            when {
                !Equality.isVariable(qualifier.data.name) ||
                    !Equality.isVariable(qualifier.data.owner) -> false
                else -> true
            }
        }
        qualifier is ReceiverQualifier.Named -> {
            Equality.isConstant(qualifier.data.name)
        }
        else -> throw NoWhenBranchMatchedException()
    }
}

/**
 * Named references need name and owner constant, and Other references only their name. Null counts
 * as constant, which is how isConstantType's Function branch accepts an absent reference or bound.
 */
fun isConstantTypeReference(reference: TypeReference?): Boolean {
    return when {
        reference == null -> true
        reference is TypeReference.Named -> {
            when {
                !Equality.isConstant(reference.data.name)
                    || !Equality.isConstant(reference.data.owner) -> false
                else -> true
            }
        }
        reference is TypeReference.Other ->
            Equality.isConstant(reference.data.name)
        else -> throw NoWhenBranchMatchedException()
    }
}

/**
 * Bounded projections test lower and upper with Equality.isConstant. Named and Detailed
 * projections use Equality.isVariable instead.
 */
fun isConstantProjection(projection: Projection?): Boolean {
    return when {
        projection == null -> true
        projection is Projection.Bounded -> {
            val projectionData = projection.data
            when {
                !Equality.isConstant(projectionData.lower)
                    || !Equality.isConstant(projectionData.upper) -> false
                else -> true
            }
        }
        projection is Projection.Named -> {
            Equality.isVariable(projection.data.name)
        }
        projection is Projection.Detailed -> {
            val projectionData = projection.data
            when {
                // When upperDetails or lowerDetails is missing, the safe calls hand null to
                // Equality.isVariable for both its bound and its name.
                !Equality.isVariable(projectionData.name) ||
                    !Equality.isVariable(projectionData.upperDetails?.bound) ||
                    !Equality.isVariable(projectionData.upperDetails?.name) ||
                    !Equality.isVariable(projectionData.lowerDetails?.bound) ||
                    !Equality.isVariable(projectionData.lowerDetails?.name) ->
                    false
                else -> true
            }
        }
        else -> throw NoWhenBranchMatchedException()
    }
}

/**
 * A null nullability counts as constant, which lets isConstantConstraint pass an optional body
 * nullability straight in. Otherwise lower, inner and outer must each pass.
 */
fun isConstantNullability(nullability: NullableBounds?): Boolean {
    return when {
        nullability == null -> true
        !Equality.isConstant(nullability.lower) ||
            !Equality.isConstant(nullability.inner) ||
            !Equality.isConstant(nullability.outer) -> false
        else -> true
    }
}
