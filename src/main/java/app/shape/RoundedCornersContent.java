/*
 * Rounds the sharp corners of a shape. h first counts how many output points it needs, then writes
 * a new point list in which each sharp vertex becomes two points joined by handles, sized by the
 * value read from roundness. The output object is kept in cachedShape and reused whenever the
 * point count matches, so each call can overwrite the previous result. The constructor hands
 * roundness to the layer and passes this object to roundness.a; a() only asks the drawable to
 * redraw, and b ignores the neighbouring contents.
 */
package app.shape;

import D5.C_2;

import android.graphics.PointF;

import com.airbnb.lottie.D_2;

import java.util.ArrayList;
import java.util.List;

public final class RoundedCornersContent implements s_2, N2.a_2.a_3 {
    public final D_2 drawable;
    public final N2.a_2<Float, Float> roundness;

    /**
     * Reused output of h, replaced only when the needed point count changes, so a caller must not
     * keep the returned object across calls.
     */
    public R2.n_2 cachedShape;

    public RoundedCornersContent(D_2 lottieDrawable, S2.b_2 layer, R2.m_2 roundedCorners) {
        drawable = lottieDrawable;
        roundness = roundedCorners.a.a();
        layer.f(roundness);
        roundness.a(this);
    }

    @Override
    public void a() {
        drawable.invalidateSelf();
    }

    @Override
    public void b(List<c_2> contentsBefore, List<c_2> contentsAfter) {
        // Do nothing.
    }
  @Override
      public R2.n_2 h(R2.n_2 shapeData) {
          // Sanity check. We can't round 2 points.
          if (shapeData.a.size() <= 2) {
              return shapeData;
          }

          float roundedness = this.roundness.f();
          // A zero value returns the input object itself, not a copy, just as the size check above
          // does.
          if (roundedness == 0f) {
              return shapeData;
          }
          boolean isClosed = shapeData.c;

          List<P2.a_2> vertices = shapeData.a;
          // First pass: count the output points so that the reused list has exactly the right
          // size. A vertex where prevInPoint, prevPoint and curvePoint are all equal is sharp and
          // needs two points; any other vertex needs one. Example: a closed square with four sharp
          // corners needs 8 points, but one whose corners are all curved needs 4.
          int points = 0;
          for (int i = vertices.size() - 1; i >= 0; i--) {
              P2.a_2 curveData = vertices.get(i);
              P2.a_2 prevCurveData = vertices.get(floorMod(i - 1, vertices.size()));
              // For vertex 0 of an open shape there is no earlier vertex to wrap to, so the
              // shape's own first vertex (shapeData.b) is used for both previous points.
              PointF prevPoint = i == 0 && !isClosed ? shapeData.b : prevCurveData.c;
              PointF prevInPoint = i == 0 && !isClosed ? prevPoint : prevCurveData.b;

              PointF curvePoint = curveData.a;
              if (!shapeData.c && i == 0 && i == vertices.size() - 1) {
                  // This is a new unclosed shape so the last point isn't a curve.
                  points++;
                  continue;
              }
              boolean noCurve = prevInPoint.equals(prevPoint) && curvePoint.equals(prevPoint);
              if (noCurve) {
                  // This vertex is a sharp point; rounding it takes two points.
                  points += 2;
              } else {
                  points++;
              }
          }

          R2.n_2 newShapeData = cachedShape;
          // The list is rebuilt only when there is no cached shape or its size differs from the
          // count just taken.
          if (newShapeData == null || newShapeData.a.size() != points) {
              ArrayList<P2.a_2> curves = new ArrayList<>(points);
              for (int i = 0; i < points; i++) {
                  curves.add(new P2.a_2());
              }
              newShapeData = new R2.n_2(new PointF(0.0F, 0.0F), false, curves);
              cachedShape = newShapeData;
          }
          newShapeData.c = isClosed;
          PointF firstVertex = shapeData.b;
          newShapeData.a(firstVertex.x, firstVertex.y);

          List<P2.a_2> newVertices = newShapeData.a;

          // index walks the output list. Each step writes b and c of the entry before index (the
          // last entry when index is 0, through floorMod) and a of the entry at index. Both passes
          // apply the same test, so index ends equal to the count.
          int index = 0;
          for (int i = 0; i < vertices.size(); i++) {
              P2.a_2 curveData = vertices.get(i);
              P2.a_2 prevCurveData = vertices.get(floorMod(i - 1, vertices.size()));
              P2.a_2 prevPrevCurveData = vertices.get(floorMod(i - 2, vertices.size()));
              PointF prevPoint = i == 0 && !isClosed ? shapeData.b : prevCurveData.c;
              PointF prevInPoint = i == 0 && !isClosed ? prevPoint : prevCurveData.b;

              PointF vertex = curveData.c;
              // prevVertex is the c of the entry two back, wrapping as well: for i = 0 in a list
              // of 4 it is entry 2 and the previous entry is 3. With prevPoint and vertex it gives
              // the two edges that meet at the corner.
              PointF prevVertex = prevPrevCurveData.c;

              if (!shapeData.c && i == 0 && i == vertices.size() - 1) {
                  // The shape isn't closed so we can't round the corner.
                  // Simply move the last point of the vertex
                  // Keep the old vertex points but copy the point information.
                  P2.a_2 newCurveData = newVertices.get(floorMod(index - 1, newVertices.size()));
                  P2.a_2 newPrevCurveData = newVertices.get(index);
                  newCurveData.b.set(prevCurveData.b.x, prevCurveData.b.y);
                  newCurveData.c.set(prevCurveData.c.x, prevCurveData.c.y);
                  newPrevCurveData.a.set(curveData.a.x, curveData.a.y);
                  index++;
                  continue;
              }
              boolean noCurve = prevInPoint.equals(prevPoint) && curveData.a.equals(prevPoint);
              if (noCurve) {
                  // This vertex is a sharp point. Replace it with a rounded corner made of two points,
                  // placed on the neighbouring edges at most halfway along each.
                  float px = prevPoint.x - prevVertex.x;
                  float py = prevPoint.y - prevVertex.y;
                  float nx = vertex.x - prevPoint.x;
                  float ny = vertex.y - prevPoint.y;
                  float pLength = (float) Math.hypot(px, py);
                  float nLength = (float) Math.hypot(nx, ny);
                  float pRatio = Math.min(roundedness / pLength, 0.5f);
                  float nRatio = Math.min(roundedness / nLength, 0.5f);
                  float newPrevPointX = C_2.a(prevVertex.x, prevPoint.x, pRatio, prevPoint.x);
                  float newPrevPointY = C_2.a(prevVertex.y, prevPoint.y, pRatio, prevPoint.y);
                  float newNextPointX = C_2.a(vertex.x, prevPoint.x, nRatio, prevPoint.x);
                  float newNextPointY = C_2.a(vertex.y, prevPoint.y, nRatio, prevPoint.y);
                  // Each handle moves from its new point toward prevPoint by 0.5519 of the gap:
                  // with newPrevPointX 10 and prevPoint.x 0, h1x is 10 - 10 × 0.5519 = 4.481.
                  float h1x = newPrevPointX - ((newPrevPointX - prevPoint.x) * 0.5519f);
                  float h1y = newPrevPointY - ((newPrevPointY - prevPoint.y) * 0.5519f);
                  float h2x = newNextPointX - ((newNextPointX - prevPoint.x) * 0.5519f);
                  float h2y = newNextPointY - ((newNextPointY - prevPoint.y) * 0.5519f);
                  P2.a_2 newCurveData = newVertices.get(floorMod(index - 1, newVertices.size()));
                  P2.a_2 newPrevCurveData = newVertices.get(index);
                  newCurveData.b.set(newPrevPointX, newPrevPointY);
                  newCurveData.c.set(newPrevPointX, newPrevPointY);
                  if (i == 0) {
                      // For the start point, inject a moveTo.
                      newShapeData.a(newPrevPointX, newPrevPointY);
                  }
                  newPrevCurveData.a.set(h1x, h1y);
                  // index + 1 exists because the first pass counted two entries for this vertex.
                  // Index then advances by 2 to step past both.
                  P2.a_2 newNextCurveData = newVertices.get(index + 1);
                  newPrevCurveData.b.set(h2x, h2y);
                  newPrevCurveData.c.set(newNextPointX, newNextPointY);
                  newNextCurveData.a.set(newNextPointX, newNextPointY);
                  index += 2;
              } else {
                  // Simply move the last point of the vertex
                  // Keep the old vertex points but copy the point information.
                  P2.a_2 newCurveData = newVertices.get(floorMod(index - 1, newVertices.size()));
                  P2.a_2 newPrevCurveData = newVertices.get(index);
                  newCurveData.b.set(prevCurveData.b.x, prevCurveData.b.y);
                  newCurveData.c.set(prevCurveData.c.x, prevCurveData.c.y);
                  newPrevCurveData.a.set(curveData.a.x, curveData.a.y);
                  index++;
              }
          }

          return newShapeData;
      }

      /**
       * Integer remainder that is never negative for a positive divisor, used here to wrap list
       * indices. Example floorMod(-1, 4): r is 0; the signs differ and 0 × 4 ≠ -1, so r becomes -1
       * and the result is -1 - 4 × -1 = 3. A y of 0 throws ArithmeticException from the division.
       */
      public static int floorMod(int x, int y) {
          int r = x / y;
          // if the signs are different and modulo not zero, round down
          if ((x ^ y) < 0 && (r * y != x)) {
              r--;
          }
          return x - y * r;
      }
  }
