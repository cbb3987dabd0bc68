#!/usr/bin/env bash
# Run by exec-maven-plugin at generate-sources, after maven-dependency-plugin copied every AAR to target/aar-files/.
# Usage: android-prepare.sh <project.basedir> <project.build.directory>
set -euo pipefail
base=$1; build=$2
aars=$build/aars; out=$build/android; gen=$build/generated-sources/r; classes=$build/classes
framework=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
manifest=$base/src/main/AndroidManifest.xml
command -v unzip >/dev/null || { echo "unzip missing: apt-get install -y unzip" >&2; exit 1; }
command -v aapt >/dev/null || { echo "aapt missing: apt-get install -y aapt" >&2; exit 1; }
[ -f "$framework" ] || { echo "$framework missing: apt-get install -y android-framework-res" >&2; exit 1; }
pkg_of() { sed -n 's/.*package="\([^"]*\)".*/\1/p' "$1" | head -n1; }
app_pkg=$(pkg_of "$manifest")
rm -rf "$out" "$gen" "$aars"; mkdir -p "$out" "$gen" "$classes" "$aars"
shopt -s nullglob
for f in "$build"/aar-files/*.aar; do unzip -q -o "$f" -d "$aars/$(basename "$f" .aar)"; done
# the program's res first (with aapt the first -S that defines a resource wins): each part's, then stubs/
args=(package -f -m --auto-add-overlay -M "$manifest" -I "$framework" -J "$gen" -F "$out/resources.ap_")
for d in "$base"/00*/src/main/res "$base"/stubs/src/main/res; do [ -d "$d" ] && args+=(-S "$d"); done
pkgs=(com.fenrorex.translate.text com.fenrorex.common)
for d in "$aars"/*; do
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && args+=(-S "$d/res")
  [ -d "$d/assets" ] && [ -n "$(ls -A "$d/assets")" ] && args+=(-A "$d/assets")
  if [ -s "$d/R.txt" ]; then p=$(pkg_of "$d/AndroidManifest.xml"); [ -n "$p" ] && [ "$p" != "$app_pkg" ] && pkgs+=("$p"); fi
  for j in "$d/classes.jar" "$d"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d "$classes"; done
done
rm -f "$classes/META-INF/MANIFEST.MF"
# one R class per package, all with the ids of this one resource table
args+=(--extra-packages "$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)")
echo "aapt ${args[*]}" > "$out/aapt-command.txt"
aapt "${args[@]}"
