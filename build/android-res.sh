#!/usr/bin/env bash
# Android "build" steps that Maven cannot do by itself. Run by exec-maven-plugin in
# generate-sources, after maven-dependency-plugin has copied every AAR (direct and
# transitive) into target/aar/main-files (compile/runtime scope) and
# target/aar/test-files (test scope).
#
#   1. unzip each AAR into target/aar/{main,test}/<groupId.artifactId-version>/
#   2. unzip its classes.jar and libs/*.jar into target/classes (main) or
#      target/test-classes (test), so javac, surefire and Robolectric see them
#   3. aapt: compile src/main/res + every main AAR's res/ against Debian's
#      framework-res.apk into target/android/resources.ap_ (read by Robolectric via
#      com/android/tools/test_config.properties) and generate R.java for the app
#      package and for every AAR's package (--extra-packages), all with the same ids.
#
# usage: android-res.sh BASEDIR TARGETDIR APP_PACKAGE
# env:   AAPT (default aapt), FRAMEWORK_RES (default Debian's framework-res.apk)
set -euo pipefail

base=$1
target=$2
app_pkg=$3
aapt=${AAPT:-aapt}
framework=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}

if ! command -v "$aapt" >/dev/null 2>&1 || ! command -v unzip >/dev/null 2>&1 || [ ! -f "$framework" ]; then
  echo "android-res.sh: needs '$aapt', unzip and $framework: apt-get install -y aapt unzip android-framework-res" >&2
  exit 1
fi

extract() { # extract ZIP into DIR, without its manifest
  local zip=$1 dir=$2
  mkdir -p "$dir"
  unzip -q -o "$zip" -d "$dir"
  rm -f "$dir/META-INF/MANIFEST.MF"
}

# ---- 1 + 2: AARs --------------------------------------------------------------------
for scope in main test; do
  files=$target/aar/$scope-files
  out=$target/aar/$scope
  if [ "$scope" = main ]; then classes=$target/classes; else classes=$target/test-classes; fi
  stamps=$classes/.aar-stamps
  mkdir -p "$out" "$stamps"
  [ -d "$files" ] || continue
  for aar in "$files"/*.aar; do
    [ -e "$aar" ] || continue
    name=$(basename "$aar" .aar)
    if [ ! -f "$stamps/$name" ] || [ "$aar" -nt "$stamps/$name" ]; then
      rm -rf "${out:?}/$name"
      extract "$aar" "$out/$name"
      for jar in "$out/$name/classes.jar" "$out/$name"/libs/*.jar; do
        [ -f "$jar" ] && extract "$jar" "$classes"
      done
      touch "$stamps/$name"
    fi
  done
done

# ---- 3: aapt ----------------------------------------------------------------------
android=$target/android
gen=$target/generated-sources/r
mkdir -p "$android" "$gen"

# ${applicationId} is the only manifest placeholder handled (as the Android Gradle plugin would).
manifest=$android/AndroidManifest.xml
sed "s/\${applicationId}/$app_pkg/g" "$base/src/main/AndroidManifest.xml" > "$manifest.tmp"
if cmp -s "$manifest.tmp" "$manifest"; then rm "$manifest.tmp"; else mv "$manifest.tmp" "$manifest"; fi

# App resources first: with several -S, aapt lets the left-most definition win
# (--auto-add-overlay adds what only later directories define). The AARs follow sorted
# by name: in this dependency set every resource that several AARs define is
# byte-identical, so their order does not matter. (If a library ever overrides another
# library's resource, list dependents before their dependencies, as Gradle does.)
res_args=()
[ -d "$base/src/main/res" ] && res_args+=(-S "$base/src/main/res")
asset_args=()
[ -d "$base/src/main/assets" ] && asset_args+=(-A "$base/src/main/assets")
pkgs=()
for dir in "$target"/aar/main/*/; do
  dir=${dir%/}
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then res_args+=(-S "$dir/res"); fi
  # an R class for the AAR's package, unless its R.txt is empty (its code then uses no R)
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
  if [ -n "$pkg" ] && [ "$pkg" != "$app_pkg" ] && [ -s "$dir/R.txt" ]; then pkgs+=("$pkg"); fi
done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)

apk=$android/resources.ap_
# Up to date? (no input newer than the resource APK)
if [ -f "$apk" ] && [ -d "$gen/${app_pkg//.//}" ] && \
   [ -z "$(find "$manifest" "$base/src/main/res" "$base/src/main/assets" "$target/aar/main" \
             -newer "$apk" -print -quit 2>/dev/null)" ]; then
  echo "android-res.sh: resources up to date"
  exit 0
fi

tmp=$android/gen.tmp
rm -rf "$tmp" && mkdir -p "$tmp"
echo "android-res.sh: aapt package (${#res_args[@]} res args, $(( ${#pkgs[@]} )) library packages)"
"$aapt" package -f -m --auto-add-overlay \
  -M "$manifest" "${res_args[@]}" ${asset_args[@]+"${asset_args[@]}"} \
  -I "$framework" \
  -J "$tmp" --extra-packages "$extra" \
  -F "$apk.tmp"
mv "$apk.tmp" "$apk"

# The app's sources already hold the Manifest class that aapt writes for its <permission>.
app_dir=${app_pkg//.//}
if [ -f "$base/src/main/java/$app_dir/Manifest.java" ]; then rm -f "$tmp/$app_dir/Manifest.java"; fi

# Copy R.java files only when they changed, so the compiler plugin does not recompile
# everything on each build.
(cd "$tmp" && find . -name '*.java') | while read -r f; do
  if ! cmp -s "$tmp/$f" "$gen/$f"; then mkdir -p "$(dirname "$gen/$f")"; cp "$tmp/$f" "$gen/$f"; fi
done
(cd "$gen" && find . -name '*.java') | while read -r f; do
  [ -f "$tmp/$f" ] || rm -f "$gen/$f"
done
rm -rf "$tmp"
