#!/usr/bin/env bash
# Called by exec-maven-plugin in generate-sources, after dependency:copy-dependencies put every AAR in target/aar-files/.
#  - the sources to compile: src/main/java and stubs/, less the files named in build-excludes.txt -> target/build-src
#  - each AAR unzipped to target/aars/<groupId.artifactId-version>/
#  - AAR classes.jar (+ libs/*.jar) -> target/classes (on every compile/test class path)
#  - aapt (v1): app res + all AAR res -> R.java for the app's R packages and each library package, resource APK;
#    the R classes are compiled into target/classes
#  - com/android/tools/test_config.properties telling Robolectric where the APK and manifest are
set -euo pipefail
base=$1 target=$2 fw=$3 excludes=${4:-$1/build-excludes.txt}
aars=$target/aars gen=$target/generated-sources/aapt cfg=$target/generated-test-resources/aapt/com/android/tools
src=$target/build-src
rm -rf "$src" "$gen"
mkdir -p "$aars" "$target/classes" "$gen" "$cfg" "$src"
cp -r "$base/src/main/java/." "$src/"
[ -d "$base/stubs" ] && cp -r "$base/stubs/." "$src/"
# build-excludes.txt: one path a line, relative to src/main/java or stubs/ (# starts a comment)
if [ -f "$excludes" ]; then
  sed -e 's/#.*//' -e 's/[[:space:]]*$//' "$excludes" | { grep -v '^$' || true; } | while read -r p; do rm -rf "$src/$p"; done
fi
find "$src" -type f ! -name '*.java' ! -name '*.kt' -delete
res=(-S "$base/src/main/res") pkgs=()
for f in "$target"/aar-files/*.aar; do
  n=$(basename "$f" .aar)
  [ -d "$aars/$n" ] && [ "$aars/$n/.stamp" -nt "$f" ] && continue
  rm -rf "$aars/$n"; unzip -qo "$f" -d "$aars/$n"
  # aapt2-only syntax that aapt1 rejects: <id name=".."/> and a format on an android: attr in a declare-styleable
  [ -d "$aars/$n/res" ] && find "$aars/$n/res" -path '*/res/values*' -name '*.xml' -exec sed -i \
    -e 's#<id name="\([^"]*\)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="\(android:[^"]*\)"#<attr name="\1"#g' \
    -e 's#<attr name="\(android:[^"]*\)" format="[^"]*"#<attr name="\1"#g' {} +
  for j in "$aars/$n"/classes.jar "$aars/$n"/libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -d "$target/classes"
  done
  touch "$aars/$n/.stamp"
done
for d in "$aars"/*/; do
  [ -d "$d"res ] && res+=(-S "${d}res")
  # an R class is needed only for libraries that have resources (non-empty R.txt)
  if [ -s "$d"R.txt ]; then
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d"AndroidManifest.xml | head -1)")
  fi
done
# the R packages that the app's own code imports, beside the manifest's
pkgs+=(com.beldenix.universal.tv.remote.control com.beldenix.tv_remote.screen_mirroring com.beldenix.tv_remote.roku.media.romote)
# aapt1 cannot resolve an @id/x used before the @+id/x that defines it (aapt2 can): declare every @+id up front
mkdir -p "$target/aapt-ids/values"
{ echo '<resources>'
  grep -rhoE '@\+id/[A-Za-z0-9_.]+' "$base/src/main/res" "$aars"/*/res 2>/dev/null | sort -u | sed 's#@+id/\(.*\)#  <item type="id" name="\1"/>#'
  echo '</resources>'; } > "$target/aapt-ids/values/ids.xml"
res+=(-S "$target/aapt-ids")
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd:)
assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" -I "$fw" "${res[@]}" "${assets[@]}" \
  -J "$gen" --extra-packages "$extra" -F "$target/resources.ap_"
# R classes compiled once here, so kotlinc and javac read them as classes
javac -nowarn -encoding UTF-8 -d "$target/classes" $(find "$gen" -name R.java)
cat > "$cfg/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.beldenix.tv_remote
PROPS
